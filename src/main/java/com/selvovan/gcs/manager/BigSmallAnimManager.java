/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.selvovan.gcs.manager;

public class BigSmallAnimManager {
}
