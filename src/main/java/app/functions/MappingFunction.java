package app.functions;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.function.Function;

/**
 * One mapping for the merchant filter, chosen by mode; mode 1 maps a merchant to its id.
 */
public final class MappingFunction implements Function {

    public final int mode;

    public MappingFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object input) {
        return ((Merchant) input).getId();
    }
}
