/*
 * Holds five independent public int counters, each starting at zero.
 */
package model.counters;

public final class CounterSet {

    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
}
