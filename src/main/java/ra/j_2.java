/*
 * Declares an abstract subclass of i that adds no members.
 */
package ra;

public abstract class j_2 extends i {}
