/*
 * A checked exception that carries only a message, passed to Exception.
 */
package app.svg.render;

public class SvgParseException extends Exception
{
   public SvgParseException(String message) { super(message); }
}
