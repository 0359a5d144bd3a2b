/*
 * Declares an empty public class with no fields or methods.
 */
package ep.me;

public class Commands {


}
