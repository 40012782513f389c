package base;

// The app's base activity: an AppCompatActivity whose pending-action hook subclasses may override.
public class VpnBaseActivity extends androidx.appcompat.app.AppCompatActivity {
    public void handlePendingAction() {}
}
