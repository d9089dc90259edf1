/*
 * Three package-private fields, each tagged with a @Csv annotation carrying its own name.
 */
package com.selvovan.gcs.model;

import opencsv.utils.Csv;

public class TestGpsModel {
    @Csv("Sonardeep")
    float Sonardeep;
    @Csv("latude")
    double latude;
    @Csv("longude")
    double longude;
}
