package app.garden;

public final class FlushAction implements Action {

   private final Target target;


   FlushAction(Target target) {
      this.target = target;
   }

   /**
    * Flushes the target.
    */
   public final void execute() {
      this.target.flush();
   }
}
