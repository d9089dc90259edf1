/*
 * Turns a raw decode result into a handler for the capture screen: it parses the result first,
 * then wraps both forms in one handler.
 */
package com.selvovan.gcs.zxinglibrary.scan.result;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.selvovan.gcs.zxinglibrary.scan.CaptureActivity;

/**
 * ResultHandler的工厂类
 * Manufacture the ResultHandler
 */
public final class ResultHandlerFactory {

  /**
   * Only static methods are offered, so instances are not created.
   */
  private ResultHandlerFactory() {
  }

  public static ResultHandler makeResultHandler(CaptureActivity activity, Result rawResult) {
    ParsedResult result = parseResult(rawResult);
    // The handler type does not depend on the parsed result's kind.
    return  new ISBNResultHandler(activity, result,rawResult);
  }

  private static ParsedResult parseResult(Result rawResult) {
    return ResultParser.parseResult(rawResult);
  }

}
