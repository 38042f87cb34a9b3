/*
 * Declares an empty class with no members.
 */
package nl.dallezo.core.item;

public class JItemAnimation {

}
