/*
 * Common base type for the dict.translate sources, adding no members to AbstractSingle.
 */
package dict.translate;

import app.rx.AbstractSingle;

public abstract class Transform extends AbstractSingle {}
