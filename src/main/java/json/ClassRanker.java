/*
 * Contract that maps a class to an integer rank.
 */
package json;

public interface ClassRanker {
    int rank(Class<?> type);
}
