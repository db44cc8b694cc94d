package nijb.graphics.math;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import nijb.graphics.neuralnets.NeuronGui;
import nijb.math.DoubleMatrix;
import nijb.math.MahalanobisActivationFunction;
import nijb.util.StringUtil;

/**
 * Panel with three sliders: a rotation angle and two sigma scales. Together they build the 2x2
 * matrix given to setInvcc.
 */
public class MahalanobisActivationFunctionGui extends ActivationFunctionGui {

    //##################################################################################################################
    // constructor
    //##################################################################################################################

    public MahalanobisActivationFunctionGui(NeuronGui p, MahalanobisActivationFunction af) {
        super(p, af);

        setLayout(new GridLayout(0, 3));

        // create the arrays
        _sb = new Scrollbar[3];
        _lb = new Label[3];

        // add the first line of scrollbar
        add(new Label("Phi:"));
        // Values 0..360 are whole degrees.
        add(_sb[0] = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 361));
        _sb[0].addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                setChanges();
            }
        });
        add(_lb[0] = new Label("0.0" + "°"));

        // add the second line
        add(new Label("Sigma 0:"));
        // Starts at the middle step, which is 50 of 100 and gives sigma 2.0.
        add(_sb[1] = new Scrollbar(Scrollbar.HORIZONTAL, _sigmaScrollBarSteps / 2, 1, 0, _sigmaScrollBarSteps + 1));
        _sb[1].addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                setChanges();
            }
        });
        add(_lb[1] = new Label());

        // add the third line
        add(new Label("Sigma 1:"));
        add(_sb[2] = new Scrollbar(Scrollbar.HORIZONTAL, _sigmaScrollBarSteps / 2, 1, 0, _sigmaScrollBarSteps + 1));
        _sb[2].addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                setChanges();
            }
        });
        add(_lb[2] = new Label());

        // update the labels
        setChanges();
    }

    //##################################################################################################################
    // protected methods
    //##################################################################################################################

    /**
     * set the activation function parameters according to the settings of the scroll bars
     */
    protected void setChanges() {

        // create some matrices
        DoubleMatrix c = new DoubleMatrix(((MahalanobisActivationFunction) _af).getInvcc());

        // get the rotation angle
        double rotationAngle = _sb[0].getValue();

        // update the label
        _lb[0].setText(StringUtil.doubleToString(rotationAngle, 0) + "°");

        // make rotationAngle to a radian value
        rotationAngle = Math.toRadians(rotationAngle);

        // set the scale matrix
        DoubleMatrix sigmaMatrix = new DoubleMatrix(2, 2);

        // set the sigma0 value
        double temp = getSigmaFromScrollbarValue(_sb[1].getValue());

        // update the label
        _lb[1].setText(getRealSigmaString(temp));

        // set it to the diagonal element
        sigmaMatrix.setElem(0, 0, temp * temp);

        // set the sigma1 value
        temp = getSigmaFromScrollbarValue(_sb[2].getValue());

        // update the label
        _lb[2].setText(getRealSigmaString(temp));

        // set it to the diagonal element
        sigmaMatrix.setElem(1, 1, temp * temp);

        // create the rotation matrix
        DoubleMatrix rotationMatrix = new DoubleMatrix(2, 2);
        // Rotation matrix [[cos, sin], [-sin, cos]]. The result is R^T * diag(s0^2, s1^2) * R, so
        // the two squared sigmas are the eigenvalues along the rotated axes.
        temp = Math.cos(rotationAngle);
        rotationMatrix.setElem(0, 0, temp);
        rotationMatrix.setElem(1, 1, temp);
        temp = Math.sin(rotationAngle);
        rotationMatrix.setElem(0, 1, temp);
        rotationMatrix.setElem(1, 0, -1.0 * temp);

        // create the transposed rotation matrix
        DoubleMatrix rotationMatrixTrans = rotationMatrix.transpose();

        // rotate the sigma matrix
        c = rotationMatrixTrans.mul(sigmaMatrix).mul(rotationMatrix);

        // set it to the activation function
        ((MahalanobisActivationFunction) _af).setInvcc(c);

        // cause an update
        _parent.causeUpdate();
    }

    /**
     * The label shows 1/sigma. Sigma 0 is the slider's left end and would divide by zero, so it is
     * shown as the word "unendlich". Example: sigma 2.0 shows "0.500".
     */
    String getRealSigmaString(double sigma) {
        if (sigma == 0.0) {
            return "unendlich";
        } else {
            return StringUtil.doubleToString(1.0 / sigma, 3);
        }
    }

    /**
     * Linear map from a step to [0, _sigmaScale]. Example: 50 gives 4.0 * 50 / 100 = 2.0.
     */
    double getSigmaFromScrollbarValue(int value) {
        return _sigmaScale * value / _sigmaScrollBarSteps;
    }

    //##################################################################################################################
    // protected member variables
    //##################################################################################################################

    protected Scrollbar _sb[];
    protected Label _lb[];
    protected double _sigmaScale = 4.0;
    protected int _sigmaScrollBarSteps = 100;
}
