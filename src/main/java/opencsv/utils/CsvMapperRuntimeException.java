/*
 * Unchecked exception for CSV mapping failures, with the four usual constructors passing the
 * message and cause straight to RuntimeException.
 */
package opencsv.utils;

public class CsvMapperRuntimeException extends RuntimeException {

	static final long serialVersionUID =  -7034897190745166939L;
	
	public CsvMapperRuntimeException()
	{
		super();
	}
	
	public CsvMapperRuntimeException(String message)
	{
		super(message);
	}
	
	public CsvMapperRuntimeException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public CsvMapperRuntimeException(Throwable cause)
	{
		super(cause);
	}
}
