package app.factory;

import android.view.View;

import app.boot.ViewComponentImpl;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * Builds the view-with-fragment component; [kind] names the builder the fragment component asked
 * for and changes nothing in what is built.
 */
public final class ViewWithFragmentComponentBuilderFactory implements ViewWithFragmentComponentBuilder {
       public final int kind;
       public View view;

       public ViewWithFragmentComponentBuilderFactory(final int kind) {
              this.kind = kind;
       }

       @Override
       public final ViewWithFragmentComponentBuilder view(final View view) {
              this.view = Objects.requireNonNull(view);
              return this;
       }

       @Override
       public final ViewWithFragmentComponent build() {
              Preconditions.checkBuilderRequirement(this.view, View.class);
              return new ViewComponentImpl();
       }
}
