/*
 * Abstract base that combines FontFamilyLoader and ApiException without adding any members.
 */
package app.feature;

import app.fonts.FontFamilyLoader;
import app.store.ApiException;

public abstract class AbstractFeatureB implements FontFamilyLoader, ApiException {}
