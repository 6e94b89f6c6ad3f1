/*
 * Immutable holder of a first and a second part, exposed through the PairSource getters. Both
 * fields are set once in the constructor and returned as stored, with no copying or null checks.
 */
package app.functional;

import app.pair.PairSource;
import app.pair.SecondPart;
import app.part.FirstPart;
import app.part.FirstPartValue;

public final class ResultPair implements PairSource {
    public final FirstPart first;
    public final SecondPart second;

    public ResultPair(FirstPartValue first, SecondPartValue second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final SecondPart getSecond() {
        return this.second;
    }

    @Override
    public final FirstPart getFirst() {
        return this.first;
    }
}
