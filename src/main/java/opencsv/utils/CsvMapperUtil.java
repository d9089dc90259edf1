/*
 * Static helpers that read a list of objects of a given class from CSV, or write such a list to
 * CSV. Each call builds a new CsvMapper configured with a CsvColumnMapping. The mappings are
 * cached by class name and reused across calls until Dispose empties the cache.
 */
package opencsv.utils;

import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * クラス->CSVのマッピングユーティリティ
 */
public final class CsvMapperUtil {

    private static final Map<String, CsvColumnMapping> columnMap
            = new HashMap<String, CsvColumnMapping>();

    private CsvMapperUtil() {}

    public static <T> List<T> fromCsv(Class<T> clazz, Reader reader)
    {
        ICsvMapper<T> mapper = new CsvMapper<T>(clazz)
                .withMapping(getColumnMap(clazz));
        return mapper.fromCsv(reader);
    }

    private synchronized static <T> CsvColumnMapping
            getColumnMap(final Class<T> clazz)
    {
        String key = clazz.getName();
        // This runs under the class lock, so concurrent first calls for a class still create only
        // one mapping for it.
        if (!columnMap.containsKey(key)) {
            columnMap.put(key, new CsvColumnMapping(clazz));
        }
        return columnMap.get(key);
    }

    public static <T> void toCsv(Class<T> clazz, List<T> list, Writer writer)
            throws Exception {
        ICsvMapper<T> mapper = new CsvMapper<T>(clazz)
                .withMapping(getColumnMap(clazz));
        mapper.toCsv(writer, list);
    }

    public synchronized static void Dispose()
    {
    	// After clearing, the next call for each class builds its mapping again.
    	columnMap.clear();
    }
}
