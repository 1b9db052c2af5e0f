package dict.translate;

import C2.q_2;

/**
 * Adds no members of its own to its superclass.
 */
public abstract class Transform extends q_2 {}
