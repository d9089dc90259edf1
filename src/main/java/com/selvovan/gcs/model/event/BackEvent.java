/*
 * Marker class with no fields, so only its type carries meaning.
 */
package com.selvovan.gcs.model.event;

public class BackEvent {
}
