/*
 * Base for SVG elements that hold children and the conditional-processing attributes. Children go
 * into an ArrayList in the order added. The feature, format and language sets stay null until set,
 * and each setter stores the given set itself. Extensions are not stored: their setter discards
 * its argument and their getter returns null.
 */
package app.svg.render;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SvgContainer extends SvgElementBase implements SvgChildren, SvgConditional
{
   /**
    * getChildren returns this list itself, so changes made through it alter the container.
    */
   public List                  children         = new ArrayList();
   public Set                   requiredFeatures = null;
   public String                id               = null;
   public Set                   requiredFormats  = null;
   public Set                   systemLanguages  = null;

   @Override
   public final List            getChildren() { return children; }
   @Override
   public void                  addChild(SvgChild elem) throws SvgParseException { children.add(elem); }
   @Override
   public final Set             getRequiredFeatures() { return requiredFeatures; }
   @Override
   public final Set             getRequiredExtensions() { return null; }
   @Override
   public final Set             getRequiredFormats() { return requiredFormats; }
   @Override
   public final Set             getSystemLanguages() { return systemLanguages; }
   @Override
   public final String          getId() { return id; }

   @Override
   public final void            setRequiredFeatures(HashSet features) { this.requiredFeatures = features; }
   @Override
   public final void            setRequiredExtensions(HashSet extensions) {}
   @Override
   public final void            setRequiredFormats(HashSet mimeTypes) { this.requiredFormats = mimeTypes; }
   @Override
   public final void            setSystemLanguages(HashSet languages) { this.systemLanguages = languages; }
   @Override
   public final void            setId(String id) { this.id = id; }
}
