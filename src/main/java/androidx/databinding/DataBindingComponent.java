package androidx.databinding;

/**
 * Generated for the app: it has no binding adapters that need an instance, so no getters.
 */
public interface DataBindingComponent {
}
