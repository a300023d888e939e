package app.ui;

import app.quote.AlertResult;
import app.ui.components.AppComponents;

import com.ixrerio.world.design.ReadingText;

/**
 * Kinds 0 and 1 both render FittedReadingText, with data, extra and info cast to AlertResult,
 * O0.r_2 and r1.N_2. Any other kind renders LabelRow, with data as H0.o_2, extra as String and
 * info as V5.e_2. If the fields don't match the kind, the casts throw.
 */
public final class DesignContentLambda implements V5.e_2 {
    public final int kind;
    public final String text;
    public final Object data;
    public final Object extra;
    public final Object info;
    public final int flags;
    public DesignContentLambda(String text, Object data, Object extra, Object info, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.data = data;
        this.extra = extra;
        this.info = info;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                v0.l_2 c = (v0.l_2)p1;
                ((Integer)p2).intValue();
                // The low bit of flags is forced on before it is passed along.
                int a = v0.v_2.A(this.flags | 1);
                String s = this.text;
                ReadingText.FittedReadingText(s, (AlertResult)this.data, (O0.r_2)this.extra, (r1.N_2)this.info, c, a);
                return G5.D_2.a;
            }
            case 1: {
                v0.l_2 c = (v0.l_2)p1;
                ((Integer)p2).intValue();
                int a = v0.v_2.A(this.flags | 1);
                String s = this.text;
                ReadingText.FittedReadingText(s, (AlertResult)this.data, (O0.r_2)this.extra, (r1.N_2)this.info, c, a);
                return G5.D_2.a;
            }
            default: {
                v0.l_2 composer = (v0.l_2)p1;
                ((Integer)p2).getClass();
                int flags = v0.v_2.A(this.flags | 1);
                String s = this.text;
                String s2 = (String)this.extra;
                V5.e_2 function2 = (V5.e_2)this.info;
                AppComponents.LabelRow(s, (H0.o_2)this.data, s2, function2, composer, flags);
                return G5.D_2.a;
            }
        }
    }
}
