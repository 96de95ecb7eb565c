package c1;

public final class PreallocatedException extends LightweightException {

  public static final PreallocatedException INSTANCE = new PreallocatedException();
  static {
    // The shared instance gets its empty trace once, when the class loads.
    INSTANCE.setStackTrace(NO_STACK_TRACE);
  }

  // Shared instance, except under a test run where each call gets its own.
  public static PreallocatedException getInstance() {
    // A fresh instance per call under tests keeps state set on one throw from reaching another.
    return TEST_CLASSPATH_PRESENT ?
        new PreallocatedException() :
        INSTANCE;
  }
}
