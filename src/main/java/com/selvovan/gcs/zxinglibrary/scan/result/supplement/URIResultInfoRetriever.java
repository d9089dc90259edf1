/*
 * Follows a scanned link's chain of HTTP redirects and adds one line of supplemental info per hop,
 * linked to that hop's target.
 */
package com.selvovan.gcs.zxinglibrary.scan.result.supplement;

import android.content.Context;
import android.widget.TextView;

import com.google.zxing.client.result.URIParsedResult;
import com.selvovan.gcs.zxinglibrary.R;
import com.selvovan.gcs.zxinglibrary.scan.HttpHelper;
import com.selvovan.gcs.zxinglibrary.scan.history.HistoryManager;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * 抓取URL的信息
 * 只抓取5次(默认)
 * Follows the redirects of a scanned URI and appends each redirect target.
 */
final class URIResultInfoRetriever extends SupplementalInfoRetriever {

  /**
   * Caps the hops, so a redirect loop cannot run forever.
   */
  private static final int MAX_REDIRECTS = 5;

  private final URIParsedResult result;
  private final String redirectString;

  URIResultInfoRetriever(TextView textView,
                         URIParsedResult result,
                         HistoryManager historyManager,
                         Context context) {
    super(textView, historyManager);
    redirectString = context.getString(R.string.msg_redirect);
    this.result = result;
  }

  @Override
  void retrieveSupplementalInfo() throws IOException {
    URI oldURI;
    try {
      oldURI = new URI(result.getURI());
    } catch (URISyntaxException e) {
      // A link that does not parse as a URI yields no supplemental info.
      return;
    }

    URI newURI = HttpHelper.unredirect(oldURI);
    int redirect = 0;
    // Stops when resolving returns the same URI. For example, A to B to C, with C not redirecting:
    // B and C are appended, then C equals itself and the loop ends.
    while (redirect < MAX_REDIRECTS && !oldURI.equals(newURI)) {
      append(result.getDisplayResult(), null, new String[] { redirectString + " : " + newURI }, newURI.toString());
      oldURI = newURI;
      newURI = HttpHelper.unredirect(newURI);
      redirect++;
    }
  }

}
