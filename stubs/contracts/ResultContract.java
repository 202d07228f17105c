// Stand-in for the androidx.activity.result.contract.ActivityResultContracts R8 merged into one class: kind 0 = RequestMultiplePermissions, 1 = RequestPermission, 2 = StartActivityForResult (its result as d.a_2); forwards to them.
package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;
    private final ActivityResultContract<Object, Object> target;

    @SuppressWarnings("unchecked")
    public ResultContract(int kind) {
        this.kind = kind;
        ActivityResultContract<?, ?> contract;
        switch (kind) {
            case 0:
                contract = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            case 1:
                contract = new ActivityResultContracts.RequestPermission();
                break;
            case 2:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
            default:
                throw new IllegalArgumentException("no result contract of kind " + kind);
        }
        this.target = (ActivityResultContract<Object, Object>) contract;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return target.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return target.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        Object result = target.parseResult(resultCode, intent);
        return kind == 2 ? new d.a_2((ActivityResult) result) : result;
    }
}
