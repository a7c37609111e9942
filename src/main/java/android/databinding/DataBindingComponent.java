package android.databinding;

/**
 * What the data-binding compiler generates for a project with no binding adapters that need an
 * instance: an empty component interface.
 */
public interface DataBindingComponent {
}
