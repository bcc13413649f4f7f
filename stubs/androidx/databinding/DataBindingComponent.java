package androidx.databinding;

/**
 * Stand-in for the interface that the data binding compiler generates into each app (this build
 * runs no data binding compiler). The app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
