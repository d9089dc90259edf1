package opencsv.utils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The mapping a class declares with {@link Csv} on its fields (superclass fields first).
 */
public class CsvColumnMapping implements ICsvColumnMapping {

    private final Map<String, String> mapping = new LinkedHashMap<String, String>();

    public CsvColumnMapping(Class<?> clazz)
    {
        add(clazz);
    }

    private void add(Class<?> clazz)
    {
        if (clazz == null || clazz == Object.class) {
            return;
        }
        add(clazz.getSuperclass());
        for (Field field : clazz.getDeclaredFields()) {
            Csv csv = field.getAnnotation(Csv.class);
            if (csv != null) {
                mapping.put(csv.value(), field.getName());
            }
        }
    }

    @Override
    public Map<String, String> getColumnMapping()
    {
        return Collections.unmodifiableMap(mapping);
    }
}
