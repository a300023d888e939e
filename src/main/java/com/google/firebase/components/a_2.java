/*
 * Wraps a tag and one captured object as a ComponentFactory. create picks one of four static
 * Component methods by the tag and passes it that object and the container.
 */
package com.google.firebase.components;

public final class a_2 implements ComponentFactory {
    public final int a;
    public final Object b;

    public a_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.a) {
            case 0:
                return Component.c(this.b, componentContainer);
            case 1:
                return Component.e(this.b, componentContainer);
            case 2:
                return Component.d(this.b, componentContainer);
            default:
                // Any tag other than 0, 1 or 2 lands here, so an unknown tag never throws.
                return Component.b(this.b, componentContainer);
        }
    }
}
