package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds object pools that create objects on demand when empty and reset objects on release.
 */
public final class Pools {
    public static interface Poolable
    {
        public abstract PoolState getPoolState();
    }

    public static interface Factory<T>
    {
        public abstract T create();
    }

    public static interface Resetter<T>
    {
        public abstract void reset(T obj);
    }

    /**
     * Wraps an inner pool. Acquire falls back to the factory when the pool is empty. Release marks
     * Poolable objects as in the pool, resets them, then hands them back.
     */
    private static final class ResettingPool<T>
            implements y1.e_2<T>
    {

        private final Factory<T> factory;
        private final y1.e_2<T> pool;
        private final Resetter<T> resetter;


        ResettingPool(y1.e_2<T> pool, Factory<T> factory, Resetter<T> resetter)
        {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an object from the pool, creating one when the pool is empty.
        @Override
        public T b()
        {
            T t = this.pool.b();
            if ( t == null ) {
                t = this.factory.create();
                // Level 2 is Log.VERBOSE, so this logging happens only when verbose logging is
                // enabled for the tag.
                if ( Log.isLoggable("FactoryPools", 2) ) {
                    Log.v("FactoryPools", "Created new " + t.getClass());
                }
            }
            // The in-pool flag is cleared on every object handed out, whether new or reused.
            if ( t instanceof Poolable ) {
                ((Poolable) t).getPoolState().setInPool(false);
            }
            return t;
        }

        // Resets the object and hands it back to the pool.
        @Override
        public boolean a(T t)
        {
            if ( t instanceof Poolable ) {
                ((Poolable) t).getPoolState().setInPool(true);
            }
            // Reset runs before the object re-enters the pool, so the next acquirer never sees old
            // contents. The inner pool's result is returned unchanged.
            this.resetter.reset(t);
            return this.pool.a(t);
        }
    }

    private static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>()
    {
        @Override
        public void reset(Object obj)
        {

        }
    };

    private static <T extends Poolable> y1.e_2<T> createPool(y1.e_2<T> pool, Factory<T> factory)
    {
        return createPoolWithReset(pool, factory, Pools.<T>emptyResetter());
    }

    private static <T> y1.e_2<T> createPoolWithReset(y1.e_2<T> pool, Factory<T> factory, Resetter<T> resetter)
    {
        return new ResettingPool<>(pool, factory, resetter);
    }

    private static <T> Resetter<T> emptyResetter()
    {
        return (Resetter<T>)EMPTY_RESETTER;
    }

    public static <T extends Poolable> y1.e_2<T> simplePool(int maxPoolSize, Factory<T> factory)
    {
        // Poolable objects get no reset here; only their in-pool flag changes.
        return createPool(new y1.g_2<T>(maxPoolSize), factory);
    }

    public static <T> y1.e_2<List<T>> listPool()
    {
        // The default pool holds up to 20 lists.
        return listPoolWithSize(20);
    }

    public static <T> y1.e_2<List<T>> listPoolWithSize(int maxPoolSize)
    {
        return createPoolWithReset(new y1.g_2<>(maxPoolSize), new Factory<List<T>>()
        {
            public List<T> create()
            {
                return new ArrayList<>();
            }
        }, new Resetter<List<T>>()
        {
            public void reset(List<T> object)
            {
                // Lists are cleared on release, so every acquired list starts empty.
                object.clear();
            }
        });
    }

}
