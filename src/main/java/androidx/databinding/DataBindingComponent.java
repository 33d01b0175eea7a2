package androidx.databinding;

/**
 * The app's data binding component. The binding compiler generates this interface for an app;
 * none runs here, and the app has no instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
