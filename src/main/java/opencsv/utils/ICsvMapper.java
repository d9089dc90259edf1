/*
 * Fluent contract for converting between CSV and lists of T. The withMapping overloads return a
 * mapper for chaining, and fromCsv or toCsv then do the conversion.
 */
package opencsv.utils;

import java.io.Reader;
import java.io.Writer;
import java.util.List;
import java.util.Map;

public interface ICsvMapper<T> {


    ICsvMapper<T> withMapping(ICsvColumnMapping columnMap);


    ICsvMapper<T> withMapping(String columnName, String fieldName);

    ICsvMapper<T> withMapping(Map<String, String> columnMap);

    List<T> fromCsv(Reader reader);
 
    void toCsv(Writer writer, List<T> lwli) throws Exception;
}
