package app.svg.render;

import java.util.List;

/** A group of elements; as a document it finds an element by id among its children, at any depth. */
public class SvgGroup extends SvgContainer implements SvgChild
{
   public String getElementName()
   {
      return "g";
   }

   public SvgObject getElementById(String id)
   {
      if (id == null) return null;
      for (Object child : (List<?>) children)
      {
         if (child instanceof SvgObject && id.equals(((SvgObject) child).getId())) return (SvgObject) child;
         if (child instanceof SvgGroup)
         {
            SvgObject found = ((SvgGroup) child).getElementById(id);
            if (found != null) return found;
         }
      }
      return null;
   }
}
