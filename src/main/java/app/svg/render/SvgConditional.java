/*
 * Getters and setters for an element's four conditional-processing sets and its id; the setters
 * take a HashSet while the getters return Set, both raw.
 */
package app.svg.render;

import java.util.HashSet;
import java.util.Set;

/** The conditional-processing attributes of an element, and its id. */
public interface SvgConditional
{
   Set    getRequiredFeatures();
   Set    getRequiredExtensions();
   Set    getRequiredFormats();
   Set    getSystemLanguages();
   String getId();
   void   setRequiredFeatures(HashSet features);
   void   setRequiredExtensions(HashSet extensions);
   void   setRequiredFormats(HashSet mimeTypes);
   void   setSystemLanguages(HashSet languages);
   void   setId(String id);
}
