/*
 * Checks DynamiteLoaderProxy's binder call by putting an in-process Binder on the far end. Loader
 * reads the parcel the proxy writes and replies with a wrapped string. Its read order is the
 * layout the proxy must write: interface token, a strong binder, module name, version.
 */
package app.dynamite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamiteLoaderProxyTest {

    /** The loader's side: records the call and answers with a wrapped module context. */
    static final class Loader extends Binder {
        final ObjectWrapper<String> answer = (ObjectWrapper<String>) ObjectWrapper.wrap("module context");
        int code;
        String module;
        int version;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws SecurityException when the token the proxy wrote differs
            // from this interface name.
            data.enforceInterface("com.google.android.gms.dynamite.IDynamiteLoader");
            this.code = code;
            // The wrapped context's binder is read and dropped, only to reach the name and version
            // that follow.
            data.readStrongBinder();
            module = data.readString();
            version = data.readInt();
            // The reply starts with the no-exception marker, then the binder of the wrapped
            // answer.
            reply.writeNoException();
            reply.writeStrongBinder(answer.asBinder());
            return true;
        }
    }

    @Test
    public void aModuleContextIsAskedForWithItsNameAndVersionAndItsWrapperComesBack() throws Exception {
        Loader loader = new Loader();
        IObjectWrapper result = new DynamiteLoaderProxy(loader)
                .createModuleContext((ObjectWrapper) ObjectWrapper.wrap(new Object()), "com.example.module", 12);

        assertEquals(4, loader.code);
        assertEquals("com.example.module", loader.module);
        assertEquals(12, loader.version);
        // The binder stays in this process, so unwrapping the result yields the same string
        // instance that Loader wrapped.
        assertSame("module context", ObjectWrapper.unwrap(result));
    }
}
