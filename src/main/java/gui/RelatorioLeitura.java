/*
 * Small fixed-size window that shows a message and a file path in two centered labels above a
 * Fechar button that disposes it. LeituraArquivo opens one after each load attempt.
 */
package gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class RelatorioLeitura extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JButton jbtnAceitar = null;
	private JLabel jlblNomeArquivo = null;
	private JLabel jlblMenssagem = null;
	private String menssagem = null;
	private String nomeArquivo = null;

	/**
	 * Creates the report window with a message and the file name
	 */
	public RelatorioLeitura(String menssagem, String nomeArquivo) {
		super();
		// The fields must be set before initialize, because getJContentPane reads them to fill the
		// labels. Calling initialize first would leave both labels empty.
		this.menssagem = menssagem;
		this.nomeArquivo = nomeArquivo;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        this.setSize(508, 200);
        // The labels and button use fixed pixel bounds in a null layout, so the frame is kept at
        // 508 by 200.
        this.setResizable(false);
        this.setContentPane(getJContentPane());
        this.setTitle("Relatório da leitura");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jlblMenssagem = new JLabel();
			jlblMenssagem.setBounds(new Rectangle(15, 16, 467, 29));
			jlblMenssagem.setHorizontalAlignment(SwingConstants.CENTER);
			jlblMenssagem.setText(menssagem);
			jlblNomeArquivo = new JLabel();
			jlblNomeArquivo.setBounds(new Rectangle(15, 61, 464, 32));
			jlblNomeArquivo.setHorizontalAlignment(SwingConstants.CENTER);
			// A path wider than the 464-pixel label is cut off with an ellipsis.
			jlblNomeArquivo.setText(nomeArquivo);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getJbtnAceitar(), null);
			jContentPane.add(jlblNomeArquivo, null);
			jContentPane.add(jlblMenssagem, null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jbtnAceitar	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJbtnAceitar() {
		if (jbtnAceitar == null) {
			jbtnAceitar = new JButton();
			jbtnAceitar.setBounds(new Rectangle(195, 125, 94, 26));
			jbtnAceitar.setText("Fechar");
			jbtnAceitar.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					// Closes only this report window.
					dispose();
				}
			});
		}
		return jbtnAceitar;
	}

}
