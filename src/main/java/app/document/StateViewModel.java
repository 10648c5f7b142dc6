package app.document;

import app.base2.ViewModelRegistry;
import app.service.ServiceFactory;

/**
 * ViewModel that holds a single {@link ServiceFactory} instance.
 */
public final class StateViewModel extends ViewModelRegistry {
    /**
     * final, so each view model keeps the one ServiceFactory it was created with.
     */
    public final ServiceFactory state = new ServiceFactory();
}
