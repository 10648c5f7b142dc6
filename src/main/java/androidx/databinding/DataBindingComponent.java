package androidx.databinding;

/**
 * The component interface that data binding generates in an app. The app declares no instance
 * binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
