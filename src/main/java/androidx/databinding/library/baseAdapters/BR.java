package androidx.databinding.library.baseAdapters;

/**
 * Binding field ids of the binding adapters library; the binding compiler generates this class.
 */
public class BR {
  public static final int _all = 0;
}
