/*
 * Holds one shared instance of each matcher kind, all created once when the class loads. Three of
 * them are IndexedMatcher instances, built with the indexes 0, 1 and 2.
 */
package app.functional;

import app.match.IndexedMatcher;

public abstract class Matchers {
    public static final BasicMatcher basicMatcher = new BasicMatcher();
    public static final SimpleMatcher simpleMatcher = new SimpleMatcher();
    public static final IndexedMatcher indexedMatcherOne = new IndexedMatcher(1);
    public static final PlainMatcher plainMatcher = new PlainMatcher();
    public static final IndexedMatcher indexedMatcherTwo = new IndexedMatcher(2);
    public static final ListMatcher listMatcher = new ListMatcher();
    public static final IndexedMatcher indexedMatcherZero = new IndexedMatcher(0);
}
