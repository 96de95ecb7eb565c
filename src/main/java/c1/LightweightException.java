/*
 * Abstract checked-exception base whose fillInStackTrace override skips stack capture; it also
 * exposes a test-classpath flag and a shared empty stack array.
 */
package c1;

public abstract class LightweightException extends Exception {

    public static final boolean TEST_CLASSPATH_PRESENT;

    static {
        TEST_CLASSPATH_PRESENT = System.getProperty("surefire.test.class.path") != null;
    }

    public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
