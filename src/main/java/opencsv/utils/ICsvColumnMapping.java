package opencsv.utils;

import java.util.Map;

/**
 * Column name -> field name, in column order.
 */
public interface ICsvColumnMapping {

    Map<String, String> getColumnMapping();
}
