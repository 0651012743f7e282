package ao;

import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * The backend as a data source for the repositories that read from it.
 */
public final class ApiDataSource {
    public final SoltatorGoRestInterface api;

    public ApiDataSource(SoltatorGoRestInterface api) {
        this.api = api;
    }
}
