package opencsv.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads rows of a CSV text (first line = column names) into objects of one class and writes
 * them back, using a column name -> field name mapping.
 */
public class CsvMapper<T> implements ICsvMapper<T> {

    private final Class<T> clazz;
    private final Map<String, String> mapping = new LinkedHashMap<String, String>();

    public CsvMapper(Class<T> clazz)
    {
        this.clazz = clazz;
    }

    @Override
    public ICsvMapper<T> withMapping(ICsvColumnMapping columnMap)
    {
        return withMapping(columnMap.getColumnMapping());
    }

    @Override
    public ICsvMapper<T> withMapping(String columnName, String fieldName)
    {
        mapping.put(columnName, fieldName);
        return this;
    }

    @Override
    public ICsvMapper<T> withMapping(Map<String, String> columnMap)
    {
        mapping.putAll(columnMap);
        return this;
    }

    @Override
    public List<T> fromCsv(Reader reader)
    {
        List<T> list = new ArrayList<T>();
        try {
            BufferedReader in = new BufferedReader(reader);
            List<String> header = readRow(in);
            if (header == null) {
                return list;
            }
            Field[] fields = new Field[header.size()];
            for (int i = 0; i < header.size(); i++) {
                String fieldName = mapping.get(header.get(i).trim());
                fields[i] = fieldName == null ? null : field(fieldName);
            }
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<String> row;
            while ((row = readRow(in)) != null) {
                if (row.size() == 1 && row.get(0).isEmpty()) {
                    continue;
                }
                T item = constructor.newInstance();
                for (int i = 0; i < fields.length && i < row.size(); i++) {
                    if (fields[i] != null) {
                        fields[i].set(item, convert(fields[i].getType(), row.get(i)));
                    }
                }
                list.add(item);
            }
            return list;
        } catch (CsvMapperRuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new CsvMapperRuntimeException(e);
        }
    }

    @Override
    public void toCsv(Writer writer, List<T> lwli) throws Exception
    {
        List<Field> fields = new ArrayList<Field>();
        StringBuilder line = new StringBuilder();
        for (Map.Entry<String, String> entry : mapping.entrySet()) {
            if (line.length() > 0) {
                line.append(',');
            }
            line.append(quote(entry.getKey()));
            fields.add(field(entry.getValue()));
        }
        writer.write(line.append("\r\n").toString());
        for (T item : lwli) {
            line.setLength(0);
            for (int i = 0; i < fields.size(); i++) {
                if (i > 0) {
                    line.append(',');
                }
                Object value = fields.get(i).get(item);
                line.append(quote(value == null ? "" : String.valueOf(value)));
            }
            writer.write(line.append("\r\n").toString());
        }
        writer.flush();
    }

    private Field field(String name)
    {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new CsvMapperRuntimeException("no field " + name + " in " + clazz.getName());
    }

    private static Object convert(Class<?> type, String text)
    {
        String s = text.trim();
        if (type == String.class) {
            return text;
        }
        if (s.isEmpty()) {
            return type.isPrimitive() ? convert(type, type == boolean.class ? "false" : "0") : null;
        }
        if (type == int.class || type == Integer.class) return Integer.valueOf(s);
        if (type == long.class || type == Long.class) return Long.valueOf(s);
        if (type == float.class || type == Float.class) return Float.valueOf(s);
        if (type == double.class || type == Double.class) return Double.valueOf(s);
        if (type == short.class || type == Short.class) return Short.valueOf(s);
        if (type == byte.class || type == Byte.class) return Byte.valueOf(s);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(s);
        if (type == char.class || type == Character.class) return s.charAt(0);
        throw new CsvMapperRuntimeException("unsupported field type " + type.getName());
    }

    private static String quote(String value)
    {
        if (value.indexOf(',') < 0 && value.indexOf('"') < 0
                && value.indexOf('\n') < 0 && value.indexOf('\r') < 0) {
            return value;
        }
        return '"' + value.replace("\"", "\"\"") + '"';
    }

    /** One CSV record (quoted fields may hold commas, doubled quotes and line breaks); null at the end. */
    private static List<String> readRow(BufferedReader in) throws IOException
    {
        String line = in.readLine();
        if (line == null) {
            return null;
        }
        List<String> row = new ArrayList<String>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        while (true) {
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (quoted) {
                    if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                        cell.append('"');
                        i++;
                    } else if (c == '"') {
                        quoted = false;
                    } else {
                        cell.append(c);
                    }
                } else if (c == '"') {
                    quoted = true;
                } else if (c == ',') {
                    row.add(cell.toString());
                    cell.setLength(0);
                } else {
                    cell.append(c);
                }
            }
            if (!quoted) {
                break;
            }
            line = in.readLine();
            if (line == null) {
                break;
            }
            cell.append('\n');
        }
        row.add(cell.toString());
        return row;
    }
}
