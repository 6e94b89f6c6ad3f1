package app.svg.text;

import app.svg.render.SvgRenderer;
import app.svg.render.SvgTextChild;

/** Walks the text of a text element: each run of characters goes to processText. */
public abstract class TextProcessor
{
   public TextProcessor(SvgRenderer renderer)
   {
   }

   /** Whether a child element's text is processed; false when the processor handled or refused it. */
   public boolean isClipAllowed(SvgTextChild child)
   {
      return true;
   }

   public abstract void processText(String text);
}
