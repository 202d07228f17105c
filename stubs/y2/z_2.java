// Stand-in for com.bumptech.glide.load.engine.Resource: extends it; e = recycle. of() adapts a real resource.
package y2;

import com.bumptech.glide.load.engine.Resource;

public interface z_2<T> extends Resource<T> {
    default void e() {
        recycle();
    }

    @SuppressWarnings("unchecked")
    static z_2<Object> of(Resource<?> resource) {
        if (resource instanceof z_2) {
            return (z_2<Object>) resource;
        }
        Resource<Object> real = (Resource<Object>) resource;
        return new z_2<Object>() {
            @Override
            public Class<Object> getResourceClass() {
                return real.getResourceClass();
            }

            @Override
            public Object get() {
                return real.get();
            }

            @Override
            public int getSize() {
                return real.getSize();
            }

            @Override
            public void recycle() {
                real.recycle();
            }
        };
    }
}
