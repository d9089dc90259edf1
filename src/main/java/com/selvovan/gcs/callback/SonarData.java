/*
 * Empty class: it declares no fields, constructors or methods at all.
 */
package com.selvovan.gcs.callback;

public class SonarData {
}
