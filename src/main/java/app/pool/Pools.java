/*
 * Builds androidx object pools that create an object from a factory whenever the underlying pool
 * is empty, and run a resetter on each object handed back. ResettingPool wraps a SynchronizedPool.
 * For Poolable objects it keeps the in-pool flag of their pool state in step: false after acquire,
 * true on release. simplePool serves Poolable types with a no-op resetter. listPool and
 * listPoolWithSize pool ArrayLists that are cleared on release, so acquired lists start empty.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.ArrayList;
import java.util.List;

public final class Pools {
    /**
     * Lets pooled objects expose a state whose in-pool flag ResettingPool updates.
     */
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

    private static final class ResettingPool<T>
            implements Pool<T>
    {

        private final Factory<T> factory;
        private final Pool<T> pool;
        private final Resetter<T> resetter;


        ResettingPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter)
        {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an object from the pool, creating one when the pool is empty.
        @Override
        public T acquire()
        {
            T t = this.pool.acquire();
            if ( t == null ) {
                t = this.factory.create();
                // Logs each creation only when verbose logging is enabled for the FactoryPools
                // tag.
                if ( Log.isLoggable("FactoryPools", 2) ) {
                    Log.v("FactoryPools", "Created new " + t.getClass());
                }
            }
            if ( t instanceof Poolable ) {
                ((Poolable) t).getPoolState().setInPool(false);
            }
            return t;
        }

        // Resets the object and hands it back to the pool.
        @Override
        public boolean release(T t)
        {
            // The flag is set before the reset and before the inner pool takes the object. The
            // return value is the inner pool's, which is false when the pool is full and the
            // object is not kept.
            if ( t instanceof Poolable ) {
                ((Poolable) t).getPoolState().setInPool(true);
            }
            this.resetter.reset(t);
            return this.pool.release(t);
        }
    }

    /**
     * One no-op serves every type; the cast in emptyResetter cannot fail at use because reset
     * ignores its argument.
     */
    private static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>()
    {
        @Override
        public void reset(Object obj)
        {

        }
    };

    private static <T extends Poolable> Pool<T> createPool(Pool<T> pool, Factory<T> factory)
    {
        return createPoolWithReset(pool, factory, Pools.<T>emptyResetter());
    }

    private static <T> Pool<T> createPoolWithReset(Pool<T> pool, Factory<T> factory, Resetter<T> resetter)
    {
        return new ResettingPool<>(pool, factory, resetter);
    }

    private static <T> Resetter<T> emptyResetter()
    {
        return (Resetter<T>)EMPTY_RESETTER;
    }

    public static <T extends Poolable> Pool<T> simplePool(int maxPoolSize, Factory<T> factory)
    {
        return createPool(new SynchronizedPool<T>(maxPoolSize), factory);
    }

    public static <T> Pool<List<T>> listPool()
    {
        // By default at most 20 lists are kept.
        return listPoolWithSize(20);
    }

    public static <T> Pool<List<T>> listPoolWithSize(int maxPoolSize)
    {
        return createPoolWithReset(new SynchronizedPool<>(maxPoolSize), new Factory<List<T>>()
        {
            public List<T> create()
            {
                return new ArrayList<>();
            }
        }, new Resetter<List<T>>()
        {
            public void reset(List<T> object)
            {
                // Clearing on release means an acquired list never carries items from an earlier
                // use.
                object.clear();
            }
        });
    }

}
