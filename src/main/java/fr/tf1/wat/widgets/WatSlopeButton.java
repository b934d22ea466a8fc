package fr.tf1.wat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import fr.tf1.wat.R;

/**
 * Bouton des onglets de la search activity (pente)
 * 
 */
public class WatSlopeButton extends View {
    /**
     * Paints the cell colour as a rectangle, then erases pixels to slant its edges.
     */
    private Paint   mMainPaint;
    private Paint   mNewPaint;
    private Paint   mBlackPaint;
    private Path    mPath;
    private Matrix  mTranslate;
    /**
     * Fraction of the height, from 0 to 1. Height 100 and slope 0.3 give a 30 px horizontal run on
     * the slanted edge.
     */
    private float   mSlope; // pourcentage de la pente
    private boolean mHasToCutLeftEdge;
    private Path    mPathleft;

    public WatSlopeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildView();
    }

    public WatSlopeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildView();
    }

    public WatSlopeButton(Context context) {
        super(context);
        buildView();
    }

    private void buildView() {

        mHasToCutLeftEdge = false;
        mSlope            = 0;

        // Le layer type logiciel est impératif pour la découpe du path
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Init du paint de dessin
        mMainPaint = new Paint();
        initializePaint(mMainPaint);

        mNewPaint = new Paint();
        initializePaint(mNewPaint);

        mBlackPaint = new Paint();
        initializePaint(mBlackPaint);
        // CLEAR erases pixels instead of painting them. This needs the software layer set above.
        mBlackPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        setWillNotDraw(false); // IMP : permet de passer en onDraw()
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawView(canvas);
    }

    private void initializePaint(Paint paint) {
        if (paint != null) {
            paint.setColor(getResources().getColor(R.color.cell_color));
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setDither(true);
            paint.setAntiAlias(true);
        }
    }

    private void drawView(Canvas canvas) {

        // Calcul du path de découpe s'il n'existe pas encore
        if (mPath == null) {
            // Built only on the first draw, with the width, height and slope of that moment. Later
            // calls to setSlope do not change it.
            mPath = new Path();
            mPath.moveTo(0, 0);

            // Ajout de la pente à droite
            mPath.lineTo((getWidth() - getHeight() * mSlope), 0);
            // With width 200, height 100 and slope 0.3, the top edge stops at x=170 and the edge
            // slants to (200,100). Everything outside the shape is erased.
            mPath.lineTo(getWidth(), getHeight());
            mPath.lineTo(0, getHeight());

            // Remplissage inversé puis fermeture du contour
            mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            mPath.close();

            // Recalque le point d'arrivée
            mPath.lineTo((getWidth() + getHeight() * mSlope), getHeight());
        }

        // Dessin d'un premier rectangle
        canvas.drawRect(0, 0, getWidth(), getHeight(), mMainPaint);

        // Dessin du path s'il y a une translation a appliquer
        if (mTranslate != null) {
            // A full-size rectangle in the new colour, shifted sideways by mTranslate and drawn
            // over the base colour.
            Path pathtemp = new Path();
            pathtemp.moveTo(0, 0);

            pathtemp.lineTo(getWidth(), 0);
            pathtemp.lineTo(getWidth(), getHeight());
            pathtemp.lineTo(0, getHeight());
            pathtemp.setFillType(Path.FillType.EVEN_ODD);

            pathtemp.close();

            // Transforme le path avant de le dessiner
            pathtemp.transform(mTranslate);
            canvas.drawPath(pathtemp, mNewPaint);
        }

        // Dessine le chemin de découpe du bord gauche pour superposition avec le path secondaire
        if (mHasToCutLeftEdge && mPathleft == null) {
            mPathleft = new Path();
            mPathleft.moveTo(0, 0);
            mPathleft.lineTo(0, 0);
            mPathleft.lineTo(0, getHeight());
            // Triangle on the left edge, parallel to the right slope. Height 100 and slope 0.3
            // give a 30 px base.
            mPathleft.lineTo(getHeight() * mSlope, getHeight());
            mPathleft.close();
        }

        // Decoupe le bord gauche
        if (mHasToCutLeftEdge && mPathleft != null) {
            canvas.drawPath(mPathleft, mBlackPaint);
        }

        // Erased last so the slanted cut also applies to the shifted overlay.
        canvas.drawPath(mPath, mBlackPaint);
    }

    public void changeColor(int newCcolor, float offset, boolean inverse) {

        mNewPaint.setColor(newCcolor);

        mTranslate = new Matrix();
        mTranslate.reset();

        // The offset is a fraction of the width. With width 200 and offset 0.25, the overlay moves
        // 50 px right when inverse, or 50 px left otherwise.
        mTranslate.postTranslate(inverse ? (getWidth() * offset) : (-offset * getWidth()), 0);
        
        // At offset 0 the overlay covers everything, so the base takes on the new colour and keeps
        // it for later shifts.
        if(offset == 0){
            mMainPaint.setColor(mNewPaint.getColor());
        }
        
        invalidate();
    }

    /**
     * Demande une decoupe du bord gauche.
     * 
     * @param cut vrai ssi le bord gauche doit être décupé
     */
    public void cutLeftEdge(boolean cut) {
        // Does not redraw. The cut appears on the next draw, and its path is also built only once.
        mHasToCutLeftEdge = cut;
    }

    /**
     * 
     * Pourcentage de la pente en x
     * 
     * @param slope
     */
    public void setSlope(float slope) {
        // Values outside 0..1 are ignored without any signal.
        if (slope < 0 || slope > 1) {
            return;
        }

        mSlope = slope;
        invalidate();
    }
}
