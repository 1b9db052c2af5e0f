/*
 * Prints a value to a target chosen by kind: kind 0 casts the target to PrintStream and any other
 * kind to PrintWriter. h prints without a newline and returns this for chaining.
 */
package errors;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class PrintOutput extends a0.d_2 {
    public final int kind;
    public final Object target;

    public PrintOutput(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final a0.d_2 h(Object obj) {
        switch (this.kind) {
            case 0:
                ((PrintStream) this.target).print(obj);
                break;
            default:
                ((PrintWriter) this.target).print(obj);
                break;
        }
        return this;
    }
}
