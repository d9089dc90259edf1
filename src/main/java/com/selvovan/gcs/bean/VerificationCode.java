/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.selvovan.gcs.bean;

public class VerificationCode {

}
