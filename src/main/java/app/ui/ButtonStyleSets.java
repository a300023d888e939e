package app.ui;

import app.fonts.FontResources;

/**
 * Each family is built once at class load from its own font resources. The families differ in how
 * many entries they carry: five, three, two and four.
 */
public abstract class ButtonStyleSets {
    public static final v1.l_2 primaryStyle;
    public static final v1.l_2 secondaryStyle;
    public static final v1.l_2 tertiaryStyle;
    public static final v1.l_2 outlineStyle;

    static {
        primaryStyle = new v1.l_2(H5.m_2.e0(new v1.z_2[]{FontResources.get(2131296268, v1.t_2.O), FontResources.get(2131296267, v1.t_2.P), FontResources.get(2131296269, v1.t_2.Q), FontResources.get(2131296260, v1.t_2.R), FontResources.get(2131296266, v1.t_2.S)}));
        secondaryStyle = new v1.l_2(H5.m_2.e0(new v1.z_2[]{FontResources.get(2131296262, v1.t_2.O), FontResources.get(2131296263, v1.t_2.Q), FontResources.get(2131296261, v1.t_2.R)}));
        tertiaryStyle = new v1.l_2(H5.m_2.e0(new v1.z_2[]{FontResources.get(2131296264, v1.t_2.R), FontResources.get(2131296265, v1.t_2.S)}));
        outlineStyle = new v1.l_2(H5.m_2.e0(new v1.z_2[]{FontResources.get(2131296258, v1.t_2.O), FontResources.get(2131296257, v1.t_2.P), FontResources.get(2131296259, v1.t_2.Q), FontResources.get(2131296256, v1.t_2.R)}));
    }
}
