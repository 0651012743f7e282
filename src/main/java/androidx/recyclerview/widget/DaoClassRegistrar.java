package androidx.recyclerview.widget;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.DaoException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Registers DAO classes with a DaoMaster from outside its class body.
 */
public final class DaoClassRegistrar {

    private DaoClassRegistrar() {
    }

    /** Registers each DAO class with the master, in the order given. */
    @SafeVarargs
    public static void registerDaoClasses(AbstractDaoMaster master, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        try {
            Method register = AbstractDaoMaster.class.getDeclaredMethod("registerDaoClass", Class.class);
            register.setAccessible(true);
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                register.invoke(master, daoClass);
            }
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new DaoException(e);
        } catch (InvocationTargetException e) {
            throw new DaoException(e.getCause());
        }
    }
}
